package app.adapter

import android.content.Context

/**
 * The news list adapter of the check-in channel page (another site's page, which this site never
 * opens): the plain news list, nothing added.
 */
class ChannelAdapter(context: Context?) : NewsAdapter(context)
