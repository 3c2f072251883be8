/*
 * Holds a customer's account and billing details in public fields. The address, company, zip and
 * tax fields default to empty strings, the other fields start as null, and toString returns the
 * email.
 */
package com.zalmelin.reg;

import java.util.Date;

public class MyRegWebEmail {
    public String email;
    public String password;
    public String fullname;
    public String countrycode="";
    public String city="";
    public String address_1="";
    public String address_2="";
    public String zip="";
    public String company="";
    public String taxnumber="";
    public String hostlanguage;
    public String language;
    public Date createdate;

    @Override
    public String toString() {
        return this.email;
    }

}
