/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package com.welravia.dialerhidephoto.notes.ui.home;

public abstract class HomeBase {
}
