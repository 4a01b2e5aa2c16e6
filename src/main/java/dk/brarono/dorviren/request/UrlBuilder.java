/*
 * Builds a request URL from a formatted base domain, a path grown by appending segments, and query
 * parameters encoded as UTF-8 form pairs.
 */
package dk.brarono.dorviren.request;

import dk.brarono.dorviren.requests.URLUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class UrlBuilder {
	private String path;
	private String domain;
	private final List<NameValuePair> queryParams;

	public final UrlBuilder addVersion() {
		this.appendPath("v1/");
		return this;
	}

	public final void addMaxScopeKey(String maxScopeKey) {
		this.addParam("max_scope_key", maxScopeKey);
	}

	public final UrlBuilder addParam(String key, String value) {
		this.queryParams.add(new BasicNameValuePair(key, value));
		return this;
	}

	/**
	 * For example, path "v1/centers" with parameters a=1 and b="x y" gives the base plus
	 * "v1/centers?a=1&b=x+y". With no parameters, no "?" is added.
	 */
	public final String build() {
		String url = URLUtils.INSTANCE.formatBaseUrl(this.domain) + this.path;
		if (this.queryParams.size() > 0) {
			url = url + "?" + URLEncodedUtils.format(this.queryParams, "utf-8");
		}
		return url;
	}

	/**
	 * Joins segments with no separator, so each segment carries its own slash, as "v1/" does.
	 */
	public final UrlBuilder appendPath(String subDomain) {
		this.path = this.path + subDomain;
		return this;
	}

	public UrlBuilder(String domain) {
		this.path = "";
		this.domain = "";
		this.queryParams = new ArrayList<>();
		this.domain = domain;
	}
}
