/*
 * Plain data holder for a phone number linked to a contact by the contact's id, filled through
 * constructors or setters and read back through getters with no checks.
 */
package com.welravia.dialerhidephoto.model;

// номер телефона
public class ContactNumber {

    //private variables
    private int _id, _contact_id;
    private String _number;

    // Empty constructor
    public ContactNumber(){

    }

    // constructor
    public ContactNumber(int id, int contact_id, String _number){
        this._id = id;
        this._contact_id = contact_id;
        this._number = _number;
    }

    // constructor
    public ContactNumber(int contact_id, String _number){
        // Leaves _id at its default 0, for a number that has not yet been given its own id.
        this._contact_id = contact_id;
        this._number = _number;
    }

    public int get_contact_id() {
        return _contact_id;
    }

    public void set_contact_id(int contactId) {
        this._contact_id = contactId;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_number() {
        return _number;
    }

    public void set_number(String _number) {
        this._number = _number;
    }
}
