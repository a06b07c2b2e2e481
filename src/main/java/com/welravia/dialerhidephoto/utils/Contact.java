/*
 * Simple contact record with an id and a name, whose package-private fields can be read directly
 * by same-package code as well as through the accessors.
 */
package com.welravia.dialerhidephoto.utils;

public class Contact {

    int _id;
    String _name;

    // Empty constructor
    public Contact(){

    }
    // constructor
    public Contact(int id, String name){
        this._id = id;
        this._name = name;
    }

    // constructor
    public Contact(String name){
        // _id stays at 0 when only a name is given.
        this._name = name;
    }
    // getting ID
    public int get_id(){
        return this._id;
    }

    // setting id
    public void set_id(int id){
        this._id = id;
    }

    // getting name
    public String get_name(){
        return this._name;
    }

    // setting name
    public void set_name(String name){
        this._name = name;
    }

}
