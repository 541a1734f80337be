// Stand-in for a server repository: item descriptors and items kept in maps, in memory.
package atg.repository;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A mutable repository held in memory. Descriptors are defined with their property names;
 * created items are stored by addItem and read back by id.
 */
public class InMemoryRepository implements MutableRepository {
  private String mRepositoryName;
  private String mDefaultDescriptorName;
  private Map<String, Descriptor> mDescriptors = new LinkedHashMap<String, Descriptor>();
  private Map<String, Map<String, Item>> mItems = new LinkedHashMap<String, Map<String, Item>>();
  private int mNextId = 1;

  public InMemoryRepository(String pRepositoryName) {
    mRepositoryName = pRepositoryName;
  }

  public String getRepositoryName() { return mRepositoryName; }

  /**
   * Defines an item descriptor with its property names (each "name" or "name:java.lang.Type"),
   * extending the named super descriptor when it is not null. The first one is the default.
   */
  public RepositoryItemDescriptor defineItemDescriptor(String pName, String pSuperName, String... pProperties) {
    Descriptor descriptor = new Descriptor(pName, mDescriptors.get(pSuperName));
    for (String property : pProperties) {
      String[] parts = property.split(":");
      Class type = Object.class;
      try {
        if (parts.length > 1)
          type = Class.forName(parts[1]);
      } catch (ClassNotFoundException e) {
        throw new IllegalArgumentException(property);
      }
      descriptor.mProperties.put(parts[0], new RepositoryPropertyDescriptor(parts[0], type));
    }
    mDescriptors.put(pName, descriptor);
    if (mDefaultDescriptorName == null)
      mDefaultDescriptorName = pName;
    return descriptor;
  }

  /**
   * Defines item descriptors from a definition file: one line per descriptor,
   * "name = property, property:java.lang.Type, ..." or "name : superName = ...", in an order where
   * each super descriptor comes before the descriptors that extend it; "#" starts a comment.
   */
  public void loadDefinition(java.io.InputStream pDefinition) throws java.io.IOException {
    java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(pDefinition, "UTF-8"));
    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
      line = line.trim();
      if (line.length() == 0 || line.startsWith("#"))
        continue;
      String[] head = line.substring(0, line.indexOf('=')).split(":");
      String body = line.substring(line.indexOf('=') + 1).trim();
      defineItemDescriptor(head[0].trim(), head.length > 1 ? head[1].trim() : null,
                           body.length() == 0 ? new String[0] : body.split("\\s*,\\s*"));
    }
  }

  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException {
    Descriptor descriptor = mDescriptors.get(pName);
    if (descriptor == null)
      throw new RepositoryException("no item descriptor " + pName + " in " + mRepositoryName);
    return descriptor;
  }

  public String[] getItemDescriptorNames() {
    return mDescriptors.keySet().toArray(new String[0]);
  }

  public RepositoryItem getItem(String pId) throws RepositoryException {
    return getItem(pId, mDefaultDescriptorName);
  }

  public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
    Descriptor descriptor = (Descriptor) getItemDescriptor(pDescriptorName);
    for (Map<String, Item> items : mItems.values()) {
      Item item = items.get(pId);
      if (item != null && descriptor.isInstance(item))
        return item;
    }
    return null;
  }

  /** Returns the stored items of a descriptor (and of the descriptors that extend it). */
  public RepositoryItem[] getItems(String pDescriptorName) throws RepositoryException {
    Descriptor descriptor = (Descriptor) getItemDescriptor(pDescriptorName);
    java.util.List<RepositoryItem> items = new java.util.ArrayList<RepositoryItem>();
    for (Map<String, Item> stored : mItems.values())
      for (Item item : stored.values())
        if (descriptor.isInstance(item))
          items.add(item);
    return items.toArray(new RepositoryItem[0]);
  }

  public MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException {
    return createItem(null, pDescriptorName);
  }

  public MutableRepositoryItem createItem(String pId, String pDescriptorName) throws RepositoryException {
    Descriptor descriptor = (Descriptor) getItemDescriptor(pDescriptorName);
    // Ids made here are the descriptor name plus one counter shared by all descriptors: in a fresh
    // repository the first created "user" item gets "user1". The platform's repositories take new
    // ids from an id generator instead.
    return new Item(pId != null ? pId : pDescriptorName + (mNextId++), descriptor);
  }

  public RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException {
    Item item = (Item) pItem;
    Map<String, Item> items = mItems.get(item.mDescriptor.getItemDescriptorName());
    if (items == null)
      mItems.put(item.mDescriptor.getItemDescriptorName(), items = new LinkedHashMap<String, Item>());
    items.put(item.getRepositoryId(), item);
    return item;
  }

  public MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException {
    return (MutableRepositoryItem) getItem(pId, pDescriptorName);
  }

  public void updateItem(MutableRepositoryItem pItem) throws RepositoryException {
    if (getItem(pItem.getRepositoryId(), pItem.getItemDescriptor().getItemDescriptorName()) == null)
      addItem(pItem);
  }

  public void removeItem(String pId, String pDescriptorName) throws RepositoryException {
    Map<String, Item> items = mItems.get(pDescriptorName);
    if (items == null || items.remove(pId) == null)
      throw new RepositoryException("no item " + pId + " of " + pDescriptorName);
  }

  /** An item descriptor of this repository. */
  class Descriptor implements RepositoryItemDescriptor {
    String mName;
    Descriptor mSuper;
    Map<String, RepositoryPropertyDescriptor> mProperties = new LinkedHashMap<String, RepositoryPropertyDescriptor>();

    Descriptor(String pName, Descriptor pSuper) {
      mName = pName;
      mSuper = pSuper;
      if (pSuper != null)
        mProperties.putAll(pSuper.mProperties);
    }

    public String getItemDescriptorName() { return mName; }
    public boolean hasProperty(String pPropertyName) { return mProperties.containsKey(pPropertyName); }
    public String[] getPropertyNames() { return mProperties.keySet().toArray(new String[0]); }
    public RepositoryPropertyDescriptor getPropertyDescriptor(String pPropertyName) { return mProperties.get(pPropertyName); }
    public Repository getRepository() { return InMemoryRepository.this; }

    public boolean isInstance(Object pItem) {
      if (!(pItem instanceof Item))
        return false;
      for (Descriptor d = ((Item) pItem).mDescriptor; d != null; d = d.mSuper)
        if (d == this)
          return true;
      return false;
    }

    public RepositoryItemDescriptor getParentItemDescriptor() { return mSuper; }
  }

  /** An item of this repository: its property values in a map. */
  class Item implements MutableRepositoryItem {
    String mId;
    Descriptor mDescriptor;
    Map<String, Object> mValues = new LinkedHashMap<String, Object>();

    Item(String pId, Descriptor pDescriptor) {
      mId = pId;
      mDescriptor = pDescriptor;
    }

    public String getRepositoryId() { return mId; }

    public Object getPropertyValue(String pPropertyName) {
      if (!mDescriptor.hasProperty(pPropertyName))
        throw new IllegalArgumentException("no property " + pPropertyName + " in " + mDescriptor.mName);
      return mValues.get(pPropertyName);
    }

    public void setPropertyValue(String pPropertyName, Object pPropertyValue) {
      if (!mDescriptor.hasProperty(pPropertyName))
        throw new IllegalArgumentException("no property " + pPropertyName + " in " + mDescriptor.mName);
      mValues.put(pPropertyName, pPropertyValue);
    }

    public RepositoryItemDescriptor getItemDescriptor() { return mDescriptor; }
    public Repository getRepository() { return InMemoryRepository.this; }
    /**
     * The display name here is always read from a property named displayName, and without the
     * property check the other getters make, so an unset value gives the string "null". The
     * platform instead reads the property that the item descriptor names for display.
     */
    public String getItemDisplayName() { return String.valueOf(mValues.get("displayName")); }
    public String toString() { return mDescriptor.mName + ":" + mId; }
  }
}
