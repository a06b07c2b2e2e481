/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.welravia.dialerhidephoto.utils;

public abstract class AbstractUtilityEcho {
}
