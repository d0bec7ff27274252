/*
 * Holds one pending list of formula notes in a synchronized static slot; taking the list also
 * clears the slot.
 */
package com.galrelor.mbbizsdk.models.soap

object BundledNotes {

    private var bundledNotes: List<FormulaNote>? = null

    @JvmStatic
    @Synchronized
    fun putFormulaNotes(notes: List<FormulaNote>) {
        bundledNotes = notes
    }

    @JvmStatic
    @Synchronized
    fun takeFormulaNotes(): List<FormulaNote>? {
        val returnValue = bundledNotes
        bundledNotes = null
        return returnValue
    }
}
