/*
 * Groups one Payment with its list of PaymentBillData, a totalPaid figure and a client name, as
 * public fields with accessors.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PaymentListModel implements Serializable {

    public Payment payment;

    /**
     * Java serialization of this object also writes this list and the Payment, so it throws
     * NotSerializableException if either holds a non-serializable object.
     */
    public List<PaymentBillData> paymentBillDataList;

    /**
     * Stored, not summed from paymentBillDataList; changing the list leaves it as it was.
     */
    public double totalPaid;

    public String clientName;

    public String getClientName() {
        return clientName;
    }

    public Payment getPayment() {
        return payment;
    }

    public List<PaymentBillData> getPaymentBillDataList() {
        return paymentBillDataList;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setPaymentBillDataList(List<PaymentBillData> paymentBillDataList) {
        this.paymentBillDataList = paymentBillDataList;
    }

    public void setTotalPaid(double totalPaid) {
        this.totalPaid = totalPaid;
    }
}
