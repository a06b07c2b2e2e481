// Replacement for HandlePathOz's PathOz: a URI and the file path it was resolved to.
package br.com.onimur.handlepathoz.model

import android.net.Uri

data class PathOz(val uri: Uri, val path: String)
