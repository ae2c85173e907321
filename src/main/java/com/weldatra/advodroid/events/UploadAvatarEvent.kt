package com.weldatra.advodroid.events

class UploadAvatarEvent(val photoUri: String, val status: Status, val userId: String){
    enum class Status{
        /**
         * IMAGE_DELETED_ONDEVICE separates a missing local file from other upload failures.
         */
        SUCCESS, FAILURE, IMAGE_DELETED_ONDEVICE
    }
}
