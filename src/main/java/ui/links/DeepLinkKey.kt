/*
 * Wraps a RawDeepLink as a key whose equality, hash and string form come only from the link's
 * text, so keys holding different RawDeepLink objects with the same text are equal.
 */
package ui.links

class DeepLinkKey(val raw: RawDeepLink) {
    val name get()=raw.text
    /**
     * Turns plain text into a RawDeepLink through the factory's shared instance.
     */
    constructor(s: String) : this(DeepLinkFactory.Companion.instance.create(s))

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is DeepLinkKey) {
            return false
        }

        if (this === other) {
            return true
        }

        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }


    companion object {

    }
}
