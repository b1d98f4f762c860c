package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

import java.util.ArrayList;

import unnamed.CostCenterAddress;

/**
 * A node in a cost-center tree that Gson serializes; children sit in childCompanyCostCenterNodes,
 * and parentNodeId names the parent by id.
 */
public class CorporateCostCenters implements Gsonable {

   private String companyCostCenterNodeType;
   private String companyCostCenterNodeName;
   private String nodeId;
   private String parentNodeId;
   private String customerKey;
   private CostCenterAddress costCenterAddress;
   /**
    * Transient, so Gson skips it: after deserialization it stays null until setParent is called,
    * and skipping it also keeps the child-to-parent back reference from looping during
    * serialization.
    */
   private transient CorporateCostCenters parent;

   /**
    * One shared mutable instance with every field null; setters on it change the value every
    * caller of EMPTY sees.
    */
   public static final CorporateCostCenters EMPTY = new CorporateCostCenters();

   /**
    * Getter for property 'creditCards'.
    *
    * @return Value for property 'creditCards'.
    */
   public ArrayList<CorporateCreditCard> getCreditCards() {
      // May be null when the data carried no credit cards; the field has no initializer.
      return creditCards;
   }

   /**
    * Setter for property 'creditCards'.
    *
    * @param creditCards Value to set for property 'creditCards'.
    */
   public void setCreditCards(final ArrayList<CorporateCreditCard> creditCards) {
      this.creditCards = creditCards;
   }

   /**
    * Declared below its accessors; field order here has no effect on the accessors.
    */
   private ArrayList<CorporateCreditCard> creditCards;
   private ArrayList<CorporateCostCenters> childCompanyCostCenterNodes;

   /**
    * Getter for property 'companyCostCenterNodeType'.
    *
    * @return Value for property 'companyCostCenterNodeType'.
    */
   public String getCompanyCostCenterNodeType() {
      return companyCostCenterNodeType;
   }

   /**
    * Setter for property 'companyCostCenterNodeType'.
    *
    * @param companyCostCenterNodeType Value to set for property 'companyCostCenterNodeType'.
    */
   public void setCompanyCostCenterNodeType(String companyCostCenterNodeType) {
      this.companyCostCenterNodeType = companyCostCenterNodeType;
   }

   /**
    * Getter for property 'companyCostCenterNodeName'.
    *
    * @return Value for property 'companyCostCenterNodeName'.
    */
   public String getCompanyCostCenterNodeName() {
      return companyCostCenterNodeName;
   }

   /**
    * Setter for property 'companyCostCenterNodeName'.
    *
    * @param companyCostCenterNodeName Value to set for property 'companyCostCenterNodeName'.
    */
   public void setCompanyCostCenterNodeName(String companyCostCenterNodeName) {
      this.companyCostCenterNodeName = companyCostCenterNodeName;
   }

   /**
    * Getter for property 'nodeId'.
    *
    * @return Value for property 'nodeId'.
    */
   public String getNodeId() {
      return nodeId;
   }

   /**
    * Setter for property 'nodeId'.
    *
    * @param nodeId Value to set for property 'nodeId'.
    */
   public void setNodeId(String nodeId) {
      this.nodeId = nodeId;
   }

   /**
    * Getter for property 'parentNodeId'.
    *
    * @return Value for property 'parentNodeId'.
    */
   public String getParentNodeId() {
      return parentNodeId;
   }

   /**
    * Setter for property 'parentNodeId'.
    *
    * @param parentNodeId Value to set for property 'parentNodeId'.
    */
   public void setParentNodeId(String parentNodeId) {
      this.parentNodeId = parentNodeId;
   }

   /**
    * Getter for property 'customerKey'.
    *
    * @return Value for property 'customerKey'.
    */
   public String getCustomerKey() {
      return customerKey;
   }

   /**
    * Setter for property 'customerKey'.
    *
    * @param customerKey Value to set for property 'customerKey'.
    */
   public void setCustomerKey(String customerKey) {
      this.customerKey = customerKey;
   }

   /**
    * Getter for property 'costCenterAddress'.
    *
    * @return Value for property 'costCenterAddress'.
    */
   public CostCenterAddress getCostCenterAddress() {
      return costCenterAddress;
   }

   /**
    * Setter for property 'costCenterAddress'.
    *
    * @param costCenterAddress Value to set for property 'costCenterAddress'.
    */
   public void setCostCenterAddress(CostCenterAddress costCenterAddress) {
      this.costCenterAddress = costCenterAddress;
   }

   /**
    * Getter for property 'childCompanyCostCenterNodes'.
    *
    * @return Value for property 'childCompanyCostCenterNodes'.
    */
   public ArrayList<CorporateCostCenters> getChildCompanyCostCenterNodes() {
      // Returns the live list, or null for a leaf with no children; changes made through it alter
      // this node.
      return childCompanyCostCenterNodes;
   }

   /**
    * Setter for property 'childCompanyCostCenterNodes'.
    *
    * @param childCompanyCostCenterNodes Value to set for property 'childCompanyCostCenterNodes'.
    */
   public void setChildCompanyCostCenterNodes(ArrayList<CorporateCostCenters> childCompanyCostCenterNodes) {
      this.childCompanyCostCenterNodes = childCompanyCostCenterNodes;
   }

   /**
    * Getter for property 'parent'.
    *
    * @return Value for property 'parent'.
    */
   public CorporateCostCenters getParent() {
      return parent;
   }

   /**
    * Setter for property 'parent'.
    *
    * @param parent Value to set for property 'parent'.
    */
   public void setParent(CorporateCostCenters parent) {
      this.parent = parent;
   }

   /**
    * Prints children recursively and the parent by its node id, so the output includes the whole
    * subtree.
    */
   @Override
   public String toString() {
      // The parent is printed by node id only, since it may list this node among its children.
      return "CorporateCostCenters{" +
        "companyCostCenterNodeType='" + companyCostCenterNodeType + '\'' +
        ", companyCostCenterNodeName='" + companyCostCenterNodeName + '\'' +
        ", nodeId='" + nodeId + '\'' +
        ", parentNodeId='" + parentNodeId + '\'' +
        ", customerKey='" + customerKey + '\'' +
        ", costCenterAddress=" + costCenterAddress +
        ", parent=" + (parent == null ? null : parent.getNodeId()) +
        ", creditCards=" + creditCards +
        ", childCompanyCostCenterNodes=" + childCompanyCostCenterNodes +
        '}';
   }
}
