package com.ixvonix.lib

import com.norsalix.art.view.SettingsHighlightAreaItem

/**
 * The highlight-area pattern rows; one pattern is chosen.
 */
class HighlightAreaGroup : SelectionGroup<SettingsHighlightAreaItem>()
