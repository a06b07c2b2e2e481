// Replacement for HandlePathOz's listener interfaces (the multiple-URI one the app implements).
package br.com.onimur.handlepathoz

import br.com.onimur.handlepathoz.model.PathOz

interface HandlePathOzListener {
    interface MultipleUri {
        /** The resolved paths, and the last error met (URIs that failed are left out). */
        fun onRequestHandlePathOz(listPathOz: List<PathOz>, tr: Throwable?)
    }
}
