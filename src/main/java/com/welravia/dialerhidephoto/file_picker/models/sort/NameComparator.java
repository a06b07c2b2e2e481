package com.welravia.dialerhidephoto.file_picker.models.sort;

import com.welravia.dialerhidephoto.file_picker.models.Document;

import java.util.Comparator;

/**
 * A comparator to compare files by name alphabetically, while ignoring case sensitivity.<br>
 * Uses {@link String#compareTo(String)}
 */
public class NameComparator implements Comparator<Document> {
    /**
     * Protected, so it can be created only from this package or from subclasses.
     */
    protected NameComparator(){
    }
    @Override
    public int compare(Document first, Document second) {
        // Names are lowercased with the default locale before comparing. Names differing only in
        // case compare as 0, and a null name throws NullPointerException.
        return first.getName().toLowerCase().compareTo(second.getName().toLowerCase());
    }
}
