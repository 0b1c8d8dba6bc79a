/*
 * Wraps one billing address so it sits under a single billing field.
 */
package com.renralin.khamku.pojo;

public class Billing {

    private BillingArray billing;

    public void setBilling(BillingArray billing) {
        this.billing = billing;
    }
}
