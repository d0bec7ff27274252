package com.galrelor.ixreza.domain.repository

/**
 * Sort order for forms.
 */
enum class FormSortOrder(val value: String) {
    /**
     * The value string, not the constant name, is the sort key, so renaming a constant leaves it
     * unchanged.
     */
    SubmissionDate("submissionDate"),
    
    Name("name"),
    
    State("state")
}
