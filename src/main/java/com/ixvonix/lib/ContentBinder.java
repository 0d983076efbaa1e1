/*
 * Binds a ContentHolder's contents: accept casts its argument, which throws for any other type,
 * then calls bind on every item, then on every section, through ListActions.forEach.
 */
package com.ixvonix.lib;

public final class ContentBinder implements ObjectConsumer {
    public static final ObjectConsumer INSTANCE = new ContentBinder();

    @Override
    public final void accept(Object obj) {
        ContentHolder holder = (ContentHolder) obj;
        ListActions.forEach(holder.items, (ItemAction<ContentItem>) ContentItem::bind);
        ListActions.forEach(holder.sections, (ItemAction<ContentSection>) ContentSection::bind);
    }
}
