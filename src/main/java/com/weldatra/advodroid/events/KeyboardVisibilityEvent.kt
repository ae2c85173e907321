package com.weldatra.advodroid.events

class KeyboardVisibilityEvent(val isVisible: Boolean){

    companion object {
        /**
         * The factories expose Kotlin as Java statics. They never return null despite the nullable
         * return type.
         */
        @JvmStatic
        fun createVisible(): KeyboardVisibilityEvent? {
            return KeyboardVisibilityEvent(true)
        }

        @JvmStatic
        fun createHidden(): KeyboardVisibilityEvent? {
            return KeyboardVisibilityEvent(false)
        }
    }
}
