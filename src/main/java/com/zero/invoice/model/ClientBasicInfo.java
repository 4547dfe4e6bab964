/*
 * Plain holder of a client's name, company, contact number and key.
 */
package com.zero.invoice.model;

public class ClientBasicInfo {

    public String cl_name;
     public String cl_companyName;
    public String cl_contactNo;
    public String cl_uniqueKey;
    public ClientBasicInfo() { }
}
