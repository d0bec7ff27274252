/*
 * Holds one contract terms string, set at construction and returned unchanged.
 */
package com.galrelor.express.ui.viewmodels;

public class ContractTermsVM {

    private final String contractTerms;

    public ContractTermsVM(String contractTerms) {
        this.contractTerms = contractTerms;
    }

    public String getContractText() {
        return this.contractTerms;
    }
}
