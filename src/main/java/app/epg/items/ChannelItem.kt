/*
 * Marker type that puts guide list items under the content item contract.
 */
package app.epg.items

import app.content4.ContentItem

interface ChannelItem : ContentItem
