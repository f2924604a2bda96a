package app.collection

/**
 * Handed to see-more items for their call-to-action navigation; it declares nothing callers must
 * implement.
 */
interface CollectionCtaNavigationInfoDelegate
