/*
 * Generic event pairing a Type tag with a payload of any type.
 */
package com.weldatra.advodroid.events

class AssistantEvent<out T>(val type: Type, val payload: T ){
    enum class Type {
        NOTIFICATION_DISMISS, TODO, ASSISTANT_COMMAND, INBOX_NOTIFICATION
    }
}
