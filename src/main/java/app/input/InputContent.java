/*
 * Holds committed input content (a content URI, a link URI and a description) behind one interface
 * with two backings. ContentInfoApi25 forwards every call to a platform InputContentInfo, while
 * ContentInfoFallback keeps the three values in its own fields. InputContent only holds whichever
 * implementation it is given, so callers use the same accessors either way.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContent {
    public final ContentInfoImpl impl;

    public InputContent(ContentInfoImpl contentInfoImpl) {
        this.impl = contentInfoImpl;
    }

    /**
     * Backed by the platform InputContentInfo.
     */
    public static final class ContentInfoApi25 implements ContentInfoImpl {
        public final InputContentInfo info;

        /**
         * The argument is cast, so anything other than an InputContentInfo throws
         * ClassCastException, and callers can pass the platform object typed as Object.
         */
        public ContentInfoApi25(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override
        public Object getInfo() {
            return this.info;
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        /**
         * Builds a new platform object from the same three values that the fallback stores in
         * fields.
         */
        public ContentInfoApi25(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }
    }

    /**
     * Holds the values itself, without a platform object.
     */
    public static final class ContentInfoFallback implements ContentInfoImpl {
        public final Uri contentInfo;
        public final ClipDescription description;
        public final Uri linkUri;

        public ContentInfoFallback(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentInfo = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override
        public Uri getContentUri() {
            return this.contentInfo;
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        /**
         * No platform object backs this variant, so getInfo yields null and requestPermission
         * below does nothing, which means no access grant is made on the content URI.
         */
        @Override
        public Object getInfo() {
            return null;
        }

        @Override
        public void requestPermission() {
        }
    }

    public interface ContentInfoImpl {
        Object getInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();
    }
}
