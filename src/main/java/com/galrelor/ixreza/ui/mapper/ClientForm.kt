/*
 * Converts a domain ClientForm into a ClientFormViewState for the UI. ClientForm.toViewState maps
 * the response list. Each response maps its attribute and value enums through the two when mappers
 * below, and maps its entries through the entry list mapper.
 */
package com.galrelor.ixreza.ui.mapper

import com.galrelor.ixreza.domain.AttributeType
import com.galrelor.ixreza.domain.ClientForm
import com.galrelor.ixreza.domain.ClientFormResponse
import com.galrelor.ixreza.domain.ValueType
import com.galrelor.ixreza.ui.state.ClientFormViewState
import com.galrelor.ixreza.ui.state.FormResponseViewState
import com.galrelor.ixreza.ui.state.ResponseViewType
import com.galrelor.ixreza.ui.state.ValueViewType

fun ClientForm.toViewState(): ClientFormViewState {
    return ClientFormViewState(
        name = name,
        description = description,
        responses = responses.toViewState()
    )
}

/**
 * Keeps the input order, and an empty list yields an empty list.
 */
fun List<ClientFormResponse>.toViewState(): List<FormResponseViewState> {
    return this.map { it.toViewState() }
}

fun ClientFormResponse.toViewState(): FormResponseViewState {
    // Flattens the attribute's fields and the response's own values into one object; a null
    // responseEntries stays null rather than becoming an empty list.
    return FormResponseViewState(
        prompt = attribute.prompt,
        responseViewType = attribute.attributeType.toViewState(),
        responseEntries = attribute.responseEntries?.toViewState(),
        policy = attribute.policy,
        htmlText = attribute.htmlText,
        valueViewType = type.toViewState(),
        booleanValue = booleanValue,
        textValue = textValue
    )
}

/**
 * All personal and address types render as Text. The when has no else branch, so each new
 * AttributeType constant needs a branch here.
 */
fun AttributeType.toViewState(): ResponseViewType = when (this) {
    AttributeType.NONE,
    AttributeType.STANDARD,
    AttributeType.CUSTOM,
    AttributeType.FIRST_NAME,
    AttributeType.LAST_NAME,
    AttributeType.PHONE,
    AttributeType.EMAIL,
    AttributeType.DATE_OF_BIRTH, -> {
        ResponseViewType.Text
    }
    AttributeType.ADDRESS1,
    AttributeType.ADDRESS2,
    AttributeType.CITY,
    AttributeType.STATE,
    AttributeType.POSTAL_CODE, -> {
        ResponseViewType.Text
    }
    AttributeType.POLICY -> ResponseViewType.Policy
    AttributeType.CANCELLATION_POLICY -> ResponseViewType.CancellationPolicy
    AttributeType.MULTIPLE_CHOICE -> ResponseViewType.MultipleChoice
    AttributeType.ELECTRONIC_SIGNATURE -> ResponseViewType.ElectronicSignature
}

fun ValueType.toViewState(): ValueViewType = when (this) {
    ValueType.NONE -> ValueViewType.None
    ValueType.TEXT -> ValueViewType.Text
    ValueType.BOOLEAN -> ValueViewType.Boolean
}
