package com.galrelor.android.api.sales.model

/**
 * Defines an object that represents the class version of an object along with revisions.
 */
data class Version(
        /**
         * Gets the value of the major component of the version for the current object.
         *
         *  @return Major Integer
         */
        var Major: Int? = null,

        /**
         * Gets the value of the minor component of the version for the current object.
         *
         *  @return Minor Integer
         */
        var Minor: Int? = null,

        /**
         * Gets the value of the build component of the version for the current object.
         *
         *  @return Build Integer
         */
        var Build: Int? = null,

        /**
         * Gets the value of the revision component of the version for the current object.
         *
         *  @return Revision Integer
         */
        var Revision: Int? = null,

        var MajorRevision: Int? = null,

        var MinorRevision: Int? = null
)
