// Stand-in for Reprint's AuthenticationFailureReason (the reasons this stand-in reports).
package com.github.ajalt.reprint.core

enum class AuthenticationFailureReason { NO_HARDWARE, NO_FINGERPRINTS_REGISTERED }
