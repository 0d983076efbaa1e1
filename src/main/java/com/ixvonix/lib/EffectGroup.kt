package com.ixvonix.lib

import com.norsalix.art.view.SettingsAnimEffectItem

/**
 * The paint-animation-effect rows: on or off.
 */
class EffectGroup : SelectionGroup<SettingsAnimEffectItem>()
