package com.velratix.notification

import unnamed.Encoder
import unnamed.StringDecoder
import unnamed.Tracker

object PushConfigSaver : (String) -> Unit {
	override fun invoke(input: String) {
		// The same value is stored under two keys
		val firstKey = StringDecoder.decode("")
		Encoder.instance.encode(firstKey, input)
		val secondKey = StringDecoder.decode("")
		Encoder.instance.encode(secondKey, input)

		// Both results are computed but not used
		StringDecoder.decode("")
		StringDecoder.decode("") + input

		Tracker.notifyConfigChanged()
	}
}
