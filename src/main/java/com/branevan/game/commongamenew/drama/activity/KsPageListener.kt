/*
 * Meets the KS content page listener interface with empty handlers, so entering, resuming, pausing
 * or leaving a page causes no action here.
 */
package com.branevan.game.commongamenew.drama.activity

import com.kwad.sdk.api.KsContentPage

class KsPageListener : KsContentPage.PageListener {
    override fun onPageEnter(p0: KsContentPage.ContentItem?) {
        
    }

    override fun onPageResume(p0: KsContentPage.ContentItem?) {
        
    }

    override fun onPagePause(p0: KsContentPage.ContentItem?) {
        
    }

    override fun onPageLeave(p0: KsContentPage.ContentItem?) {
        
    }
}
