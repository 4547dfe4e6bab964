/*
 * Holds an organization's profile as a mutable, serializable bean: names, contact details, payment
 * links, free text and image paths, with getters and setters only. It does not override equals or
 * hashCode, so two Company objects are equal only when they are the same instance. All strings
 * start as null and all numbers at zero until a setter fills them.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Company implements Serializable {

    private int id;
    /**
     * These are free strings; no format or length check is made on any of them, including
     * accountNo and businessId.
     */
    private String companyName, personName, email, contactNumber, address, accountNo, payable, displayEmail, businessId;
    /**
     * epochTime is a long here, while Client keeps its epochTime as a String, so copying between
     * the two needs a conversion.
     */
    private long epochTime, organizationId;
    /**
     * deleted, flag and userCount are plain ints with no range limit here.
     */
    private int deleted, flag, userCount;
    private String createdDate;
    private String website;
    /**
     * upiId and qrCodePath are independent; setting one never fills or clears the other.
     */
    private String upiId, qrCodePath;
    /**
     * logo_path and sign_path keep their underscores, and so do their accessors getLogo_path and
     * setSign_path; callers must use these exact spellings.
     */
    private String otherDetails, paypalLink, logo_path, sign_path;
    /**
     * Nothing here ties this flag to paypalLink, so a link can be stored while the flag is false,
     * or the flag set with no link.
     */
    private boolean paypalActive;

    public Company() {
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDisplayEmail() {
        return displayEmail;
    }

    public String getEmail() {
        return email;
    }

    public long getEpochTime() {
        return epochTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public String getPayable() {
        return payable;
    }

    public String getPaypalLink() {
        return paypalLink;
    }

    public String getPersonName() {
        return personName;
    }

    public String getQrCodePath() {
        return qrCodePath;
    }

    public String getSign_path() {
        return sign_path;
    }

    public String getUpiId() {
        return upiId;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Uses the is-prefix for a boolean, so bean tools see a property named paypalActive.
     */
    public boolean isPaypalActive() {
        return paypalActive;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDisplayEmail(String displayEmail) {
        this.displayEmail = displayEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEpochTime(long epochTime) {
        this.epochTime = epochTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    public void setPaypalActive(boolean paypalActive) {
        this.paypalActive = paypalActive;
    }

    public void setPaypalLink(String paypalLink) {
        this.paypalLink = paypalLink;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    public void setSign_path(String sign_path) {
        this.sign_path = sign_path;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
