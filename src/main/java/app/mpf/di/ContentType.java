/*
 * Pairs each content kind with a fixed API name string that getApiName returns.
 */
package app.mpf.di;

public enum ContentType {
  CLIP("clip"),

  EPISODE("fullEpisode"),

  MOVIE("movie"),

  DIGITAL_EXCLUSIVE("digitalExclusive"),
  ;

  private final String apiName;

  ContentType(String apiName) {
    this.apiName = apiName;
  }

  public final String getApiName() {
    return apiName;
  }
}
