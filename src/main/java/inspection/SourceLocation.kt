package inspection

/**
 * Source code location information.
 */
data class SourceLocation(
    /**
     * The line number of the location.
     */
    val lineNumber: Int,

    /**
     * The offset within the source file to the start of the location.
     */
    val offset: Int,

    /**
     * The length of the source at this location.
     */
    val length: Int,

    /**
     * If non-null, the name of the source file.
     */
    val sourceFile: String?,

    /**
     * A hash code of the package name.
     */
    val packageHash: Int
)
