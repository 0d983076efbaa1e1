package com.ixvonix.lib

import com.norsalix.art.view.SettingsShowPreviewItem

/**
 * The "show the finished-image preview" rows: show or not.
 */
class PreviewGroup : SelectionGroup<SettingsShowPreviewItem>()
