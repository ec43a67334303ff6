package com.zalnenor.android.core.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.functional.BiPredicate;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.ThrowingFunction;
import com.zalnenor.android.http.HttpClient;
import com.zalnenor.android.http.HttpException;
import com.zalnenor.android.http.HttpMethod;
import com.zalnenor.android.http.HttpResponse;
import com.zalnenor.android.vast.ErrorInfoFactory;
import com.zalnenor.android.vast.VastWrapperLoader;
import com.zalnenor.android.vast.VastParser;
import com.zalnenor.proto.TagProtos.AdConfig2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;

/**
 * Builds a VAST wrapper loader per request config; its fetch loads an InputStream from a URI, typically used to load
 * vast documents from external sources.
 */
public final class VastLoaderFactory implements Mapper<AdConfig2, VastWrapperLoader>
{
  private final int maxWrapperDepth;
  /**
   * Null means no headers are added; requests then get a null header map.
   */
  @Nullable final Mapper<AdConfig2, Map<String, String>> headerProvider;
  @NonNull final Mapper<URI, URI> uriRewriter;
  /**
   * Null means no validation, so validateUri accepts every URI.
   */
  @Nullable final BiPredicate<URI, AdConfig2> uriValidator;

  private VastLoaderFactory(
    @NonNull Mapper<URI, URI> uriRewriter,
    @Nullable Mapper<AdConfig2, Map<String, String>> headerProvider,
    @Nullable BiPredicate<URI, AdConfig2> uriValidator)
  {
    this.uriRewriter = uriRewriter;
    this.headerProvider = headerProvider;
    this.uriValidator = uriValidator;
    // The maximum wrapper depth is fixed here; create() offers no way to change it.
    this.maxWrapperDepth = 7;
  }

  /**
   * Always wires in header extraction from the config and whitelist/blacklist validation of
   * request URIs.
   */
  public static VastLoaderFactory create(@NonNull Mapper<URI, URI> uriRewriter)
  {
    return new VastLoaderFactory(uriRewriter, new HeadersExtractor(), new RequestUrlFilter());
  }

  /**
   * Called once per request config; loaders share the rewriter, header provider and validator, but
   * each has its own config.
   */
  @Override
  public final VastWrapperLoader apply(AdConfig2 requestConfig)
  {
    ConfiguredFetch configuredFetch = new ConfiguredFetch(requestConfig);

    // Wrapper documents are followed up to the fixed maximum depth; the fetch function is bound
    // to this request's config.
    return new VastWrapperLoader(new VastParser(), configuredFetch, maxWrapperDepth, ErrorInfoFactory.getInstance());
  }

  /**
   * A fetch bound to one config, so URI validation and headers come from that config on every
   * document fetched, root and wrappers alike.
   */
  final class ConfiguredFetch implements ThrowingFunction<URI, InputStream>
  {
    /**
     * Set once in the constructor; every fetch through this object uses it.
     */
    private AdConfig2 config;

    public ConfiguredFetch(AdConfig2 config)
    {
      this.config = config;
    }

    /**
     * Checks against this fetch's config; what only labels the URI in the exception message.
     */
    private void validateUri(URI get, String what)
    {
      if (uriValidator != null && !uriValidator.test(get, this.config))
      {
        // Failing validation throws an unchecked IllegalArgumentException instead of
        // HttpException, so it escapes the declared checked type.
        throw new IllegalArgumentException(String.format("%s failed validation: %s", what, get.toString()));
      }
    }

    @Override
    public final InputStream apply(URI uri)
      throws HttpException
    {
      // The original URI is checked before rewriting, so the filter lists apply to the URI as
      // given, not the rewritten one.
      validateUri(uri, "initial URI");

      // Rewrite the URI before requesting it
      URI rewritten = VastLoaderFactory.this.uriRewriter.apply(uri);

      // Recomputed on every fetch rather than cached.
      Map<String, String> headers = headerProvider == null ? null : headerProvider.apply(this.config);

      // Run the request
      HttpResponse execute = HttpClient.create(HttpMethod.GET, rewritten, headers).execute(null);

      // Validate the URI the request ended up at
      validateUri(execute.uri, "final URI");

      // The whole body is already in memory, so the stream is backed by a byte array.
      return new ByteArrayInputStream(execute.body);
    }
  }
}
