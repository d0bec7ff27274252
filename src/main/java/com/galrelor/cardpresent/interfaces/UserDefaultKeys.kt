/*
 * Names stored preference keys, with each constant carrying its literal storage key.
 */
package com.galrelor.cardpresent.interfaces

enum class UserDefaultKeys(val key: String) {
    TUTORIAL_PRESENTED("tutorial-presented")
}
