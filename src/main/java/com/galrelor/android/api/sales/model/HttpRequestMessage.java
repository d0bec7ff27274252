/*
 * Mutable holder for the parts of an HTTP request: content, headers, method, a string-keyed
 * properties map, the request URI and the version. Each field has a plain getter and setter with
 * no checks.
 */
package com.galrelor.android.api.sales.model;

import java.util.Map;

public class HttpRequestMessage {
	private HttpContent Content;
	/**
	 * Headers are an untyped Object array, and the setter keeps the caller's array itself, so
	 * later changes to that array show through getHeaders.
	 */
	private Object[] Headers;
	private HttpMethod Method;
	private Map<String, Object> Properties;
	private String RequestUri;
	private Version Version;

	public HttpContent getContent() {
		return Content;
	}

	public Object[] getHeaders() {
		return Headers;
	}

	public HttpMethod getMethod() {
		return Method;
	}

	public Map<String, Object> getProperties() {
		return Properties;
	}

	public String getRequestUri() {
		return RequestUri;
	}

	public Version getVersion() {
		return Version;
	}

	public void setContent(HttpContent content) {
		this.Content = content;
	}

	public void setHeaders(Object[] headers) {
		this.Headers = headers;
	}

	public void setMethod(HttpMethod val) {
		this.Method = val;
	}

	public void setProperties(Map<String, Object> props) {
		this.Properties = props;
	}

	public void setRequestUri(String uri) {
		this.RequestUri = uri;
	}

	public void setVersion(Version v) {
		this.Version = v;
	}
}
