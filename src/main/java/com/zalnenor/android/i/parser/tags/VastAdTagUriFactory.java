/*
 * Singleton supplier of a new VastAdTagUriTags on each call; WrapperTags maps VASTAdTagURI to it,
 * and that handler requires the ad in progress to be a WrapperResult.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.i.parser.XmlTagHandler;

final class VastAdTagUriFactory implements Supplier2<XmlTagHandler> {
  private static final VastAdTagUriFactory INSTANCE = new VastAdTagUriFactory();

  private VastAdTagUriFactory() {
  }

  public static Supplier2<XmlTagHandler> getInstance() {
    return INSTANCE;
  }

  @Override
  public final VastAdTagUriTags get() {
    return new VastAdTagUriTags();
  }
}
