package net.dravator.miniprogram.beans

/** The parameters of a mini-program platform request; callers put theirs into [map]. */
class MPBaseParam {
    val map: HashMap<String, String> = HashMap()
}
