package atg.commerce.collections.filter;

import atg.multisite.SiteContextManager;
import atg.multisite.SiteGroupManager;
import atg.multisite.SiteManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.collections.filter.CachedCollectionFilter;
import atg.service.collections.filter.FilterException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class ItemSiteFilter extends CachedCollectionFilter {

	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/collections/filter/ItemSiteFilter.java#1 $"+"$Change: 683854 $";
	
	// property : shareableTypeId
	// the id of the shareable type used to look up the sites sharing the items
	protected String mShareableTypeId;
	public String getShareableTypeId() { return mShareableTypeId; }
	public void setShareableTypeId(String pShareableTypeId) { mShareableTypeId = pShareableTypeId; }

	// property : includeDisabledSites
	protected boolean mIncludeDisabledSites;
	public boolean isIncludeDisabledSites() { return mIncludeDisabledSites; }
	public void setIncludeDisabledSites(boolean pIncludeDisabledSites) { mIncludeDisabledSites
			= pIncludeDisabledSites; }

	// property : includeInactiveSites
	protected boolean mIncludeInactiveSites;
	public boolean isIncludeInactiveSites() { return mIncludeInactiveSites; }
	public void setIncludeInactiveSites(boolean pIncludeInactiveSites) { mIncludeInactiveSites = pIncludeInactiveSites; }

	// property : sitesPropertyName
	// the name of the item's property that identifies the sites to which the item belongs
	protected String mSitesPropertyName;
	public String getSitesPropertyName() { return mSitesPropertyName; }
	public void setSitesPropertyName(String pSitesPropertyName) { mSitesPropertyName = pSitesPropertyName; }

	// ----------------------------------------
	// property: siteGroupManager
	protected SiteGroupManager mSiteGroupManager;
	/**
	 * @return site group manager
	 */
	public SiteGroupManager getSiteGroupManager() { return mSiteGroupManager; }
	/**
	 * @param pSiteGroupManager site group manager
	 */
	public void setSiteGroupManager(SiteGroupManager pSiteGroupManager) { mSiteGroupManager = pSiteGroupManager; }

	// property : siteManager
	protected SiteManager mSiteManager;
	/**
	 * @return the SiteManager
	 */
	public SiteManager getSiteManager() { return mSiteManager; }
	/**
	 * @param pSiteManager the SiteManager to set
	 */
	public void setSiteManager(SiteManager pSiteManager) {
		this.mSiteManager = pSiteManager;
	}

	/**
	 * Returns the items whose sites property shares at least one site with the sites sharing the
	 * shareable type, optionally leaving out disabled and inactive sites. The unfiltered collection
	 * is returned if no sites property name is set or there is no current site.
	 */
	@Override
	public Collection generateFilteredCollection(Collection pUnfilteredCollection, String pCollectionIdentifierKey, 
			RepositoryItem pProfile) throws FilterException {
		// Without a sites property name there is nothing to match against, so the collection
		// passes through unchanged.
		if (getSitesPropertyName() == null) {
			return pUnfilteredCollection;
		}	else if (SiteContextManager.getCurrentSite() == null) {
			return pUnfilteredCollection;
		}	else {
			// A set, so duplicate items (by equals) appear once and input order is not kept.
			Collection<RepositoryItem> lResultCollection = new HashSet<RepositoryItem>();
			// A null result falls back to the site manager's own site lists below.
			Collection<String> lSharingSiteIds = getSiteGroupManager().getSharingSiteIds(getShareableTypeId());

			if (lSharingSiteIds == null) {
				RepositoryItem[] lSiteArray = null;

				try {
					if (!isIncludeDisabledSites() && !isIncludeInactiveSites()) {
						lSiteArray = getSiteManager().filterInactiveSites(getSiteManager().getEnabledSites());
					}	else if (!isIncludeDisabledSites()) {
						lSiteArray = getSiteManager().getEnabledSites();
					}
					else if (isIncludeInactiveSites()) {
						// Disabled and inactive sites are both allowed here, so no site
						// restriction remains and every item passes.
						return pUnfilteredCollection;
					}
					else {
						// Disabled sites are allowed but inactive ones are not, so only active
						// sites count.
						lSiteArray = getSiteManager().getActiveSites();
					}
				}	
				catch (RepositoryException re) {
					// Repository failures are rethrown as the filter's own exception type.
					throw new FilterException(re);
				}

				lSharingSiteIds = new HashSet<String>();
				for (int idx = 0; idx < lSiteArray.length; idx++) {
					lSharingSiteIds.add(lSiteArray[idx].getRepositoryId());
				}
			}
			else if ((lSharingSiteIds != null) && !isIncludeDisabledSites() || !isIncludeInactiveSites()) {
				String[] lSiteArray = lSharingSiteIds.toArray(new String[0]);

				if (!isIncludeDisabledSites()) {
					lSiteArray = getSiteManager().filterDisabledSites(lSiteArray);
				}
				if (!isIncludeInactiveSites()) {
					lSiteArray = getSiteManager().filterInactiveSites(lSiteArray);
				}

				// No site survived the filters, so no item can match; return an empty set without
				// scanning items.
				if (lSiteArray.length == 0) {
					return new HashSet<RepositoryItem>();
				}

				lSharingSiteIds = Arrays.asList(lSiteArray);
			}

			@SuppressWarnings("unchecked")
			Iterator<RepositoryItem> lItr = pUnfilteredCollection.iterator();
			while (lItr.hasNext()) {
				RepositoryItem lItem = lItr.next();
				Collection<String> lItemSites = null;

				try {
					// The property is expected to hold a collection of site ids; an unknown
					// property name surfaces as FilterException.
					lItemSites = (Collection<String>) lItem.getPropertyValue(getSitesPropertyName());
				}	 catch (IllegalArgumentException ex) {
					throw new FilterException(ex);
				}

				// Items with no sites are dropped. An item is kept if it shares any site, e.g.
				// item {a, b} with sharing {b, c} is kept on b.
				if ((lItemSites != null) && !Collections.disjoint(lItemSites, lSharingSiteIds)) {
					lResultCollection.add(lItem);
				}
			}

			return lResultCollection;
		}
	}
}
