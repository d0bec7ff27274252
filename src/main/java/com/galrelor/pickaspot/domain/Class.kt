package com.galrelor.pickaspot.domain

import model.ClassInstanceId

data class Class(
    val classInstanceId: ClassInstanceId,
    val classLocation: ClassLocation,
    val spots: List<Spot>?,
)
