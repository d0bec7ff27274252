package com.galrelor.mbbizsdk.models.rest

// Null name parts are dropped, so "Ann" with no last name gives "Ann", as in PartialClient.
fun LorrenorAccount.getFullName(): String = listOfNotNull(firstName, lastName).joinToString(separator = " ")
