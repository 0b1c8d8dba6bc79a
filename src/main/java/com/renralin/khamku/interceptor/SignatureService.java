/*
 * Computes a request signature from a base string and two secrets.
 */
package com.renralin.khamku.interceptor;

public interface SignatureService
{

  public String getSignature(String baseString, String consumerSecret, String tokenSecret);
  
  public String getSignatureMethod();
}
