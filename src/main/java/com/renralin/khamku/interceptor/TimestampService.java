/*
 * Supplies a timestamp in seconds and a nonce, both as strings.
 */
package com.renralin.khamku.interceptor;

public interface TimestampService 
{
  public String getTimestampInSeconds();
  
  public String getNonce();
}
