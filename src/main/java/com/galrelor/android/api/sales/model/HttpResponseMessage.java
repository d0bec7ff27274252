/*
 * Mutable holder for an HTTP response: status code, reason phrase, success flag, content, headers,
 * version and the HttpRequestMessage it answers. Each field has a plain getter and setter with no
 * checks, so nothing here keeps the success flag in line with the status code.
 */
package com.galrelor.android.api.sales.model;

public class HttpResponseMessage {
	private HttpContent Content;
	private Object[] Headers;
	private Integer HttpStatusCode;
	private String ReasonPhrase;
	private HttpRequestMessage RequestMessage;
	/**
	 * This is a boxed Boolean, so getSuccessStatusCode returns null, not false, until the setter
	 * is called.
	 */
	private Boolean IsSuccessStatusCode;
	private Version Version;

	public HttpContent getContent() {
		return Content;
	}

	public Object[] getHeaders() {
		return Headers;
	}

	public Integer getHttpStatusCode() {
		return HttpStatusCode;
	}

	public String getReasonPhrase() {
		return ReasonPhrase;
	}

	public HttpRequestMessage getRequestMessage() {
		return RequestMessage;
	}

	public Boolean getSuccessStatusCode() {
		return IsSuccessStatusCode;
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

	public void setHttpStatusCode(Integer val) {
		this.HttpStatusCode = val;
	}

	public void setReasonPhrase(String phr) {
		this.ReasonPhrase = phr;
	}

	public void setRequestMessage(HttpRequestMessage req) {
		this.RequestMessage = req;
	}

	public void setSuccessStatusCode(Boolean val) {
		this.IsSuccessStatusCode = val;
	}

	public void setVersion(Version v) {
		this.Version = v;
	}
}
