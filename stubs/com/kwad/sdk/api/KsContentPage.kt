// Stand-in for the KS content SDK, which no registry serves: page events and the item a page shows.
package com.kwad.sdk.api

class KsContentPage {
    class ContentItem(val position: Int)

    interface PageListener {
        fun onPageEnter(p0: ContentItem?)
        fun onPageResume(p0: ContentItem?)
        fun onPagePause(p0: ContentItem?)
        fun onPageLeave(p0: ContentItem?)
    }
}
