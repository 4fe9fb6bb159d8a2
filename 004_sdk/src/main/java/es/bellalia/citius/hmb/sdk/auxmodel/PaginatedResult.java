/*
 * Holds one page of results together with the total number of pages.
 */
package es.bellalia.citius.hmb.sdk.auxmodel;

import es.bellalia.citius.hmb.sdk.serialization.IgnoreClassTag;

import java.util.List;

@IgnoreClassTag
public class PaginatedResult<T> {
  public int numberOfPages;
  public List<T> result;
}
