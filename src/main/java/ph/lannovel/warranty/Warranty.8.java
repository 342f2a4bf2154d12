package ph.lannovel.warranty;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import ph.lannovel.lang.MCheckBoxNode;
import ph.lannovel.lang.MNamedVector;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.logger.CErrorLogger;

/**
 * Claim detail lookups, all run on the dbConnect connection this class inherits.
 */
public class Warranty extends MObject{

    /**
     * Builds everything a claim screen needs for dealercode and claimNo in one map: description
     * lists, a checkbox table and checkbox trees for where, what, when and how. No SQLException
     * leaves this method. If a section's outer query fails, the failure is logged and that
     * section's keys are left out of the map, so callers must allow for missing keys. If reading
     * fails inside a tree loop, it is logged and the tree is still stored with the groups read
     * before the failure.
     */
    public HashMap<String, Object> getClaimOperationDetails(String dealercode, String claimNo, String defectNumber) {
               HashMap<String, Object> map = new HashMap<>();
                String SQL="";
           
            new DefaultTableModel(new Object[][]{}, new String[]{"Description"}) {

                Class[] columnTypes = new Class[]{
                    String.class    
                };
                boolean[] columnEditables = new boolean[]{
                     false
                };

                @Override
                public Class getColumnClass(int columnIndex) {
                    return columnTypes[columnIndex];
                }

                @Override
                public boolean isCellEditable(int row, int column) {
                    return columnEditables[column];
                }
            };
            
         try{
                                       SQL = "SELECT T1.WDDNDS , T3.WDDTDS FROM wdefma t1, wclhdr t2 , wdefty t3 WHERE T1.WDDFNO= T2.WDDFNO and T3.WDDFTY = T1.WDDFTY "
                                            + "        and       t2.whdlcd = ? and t2.whclno = ?              ";
                    
                                        PreparedStatement ps = dbConnect.prepareStatement(SQL);
                                        ps.setString(1, dealercode);
                                        ps.setString(2, claimNo);
				        ResultSet rs = ps.executeQuery();
                                       // The result of next() is not checked. With no matching
                                       // row, getString throws, and the catch below stores "No
                                       // Defect selected" with an empty second value. With several
                                       // rows, only the first is used. defectNumber plays no part
                                       // in this query.
                                       rs.next();
                                        
                                        String def = rs.getString(1);
                                        String def2 = rs.getString(2);
                                        map.put("WHATVIEW",def );
                                        map.put("WHATVIEW2",def2 );

                
                            }catch(Exception e){
                                // Any exception in this block, an empty result included, leads
                                // here, so WHATVIEW and WHATVIEW2 are always present.
                                map.put("WHATVIEW","No Defect selected" );
                                    map.put("WHATVIEW2","" );
            }
                
            
                        // WHERE INSIDE 
            
                        try {
                                    SQL = "SELECT WDLTRA.WDTLNO FROM wdltra,wdtlma WHERE WDLTRA.WDTLNO= WDTLMA.WDTLNO and WDTLMA.WDTLCD = 21 and WDLTRA.WDDLCD=?"
                                            +" and WDLTRA.WDCLNO=?        ";
         
                                        PreparedStatement ps = dbConnect.prepareStatement(SQL);
                                        ps.setString(1, dealercode);
                                        ps.setString(2, claimNo);
				        
                                        ResultSet rsToArray = ps.executeQuery();
                                        // Codes recorded for the claim. A table row below is
                                        // checked when its code is in this list.
                                        ArrayList<String> list = new ArrayList<String>();
                                        while (rsToArray.next()) {
                                        	list.add(rsToArray.getString("WDTLNO"));
                                        }
                                        
                                       // Column 1 of each row is the location code compared with
                                       // the recorded codes; column 2 is the text shown.
                                       ResultSet whRS = getSubLocationList("21","");
                      
                       // Column 0 is typed Boolean, so a JTable shows it as an editable checkbox,
                       // while the description and code columns are read-only. All headers read
                       // "New column", so callers have to go by column position: 0 checked, 1
                       // description, 2 code.
                       DefaultTableModel whereModel = new DefaultTableModel(new Object[][]{}, new String[]{"New column", "New column", "New column"}) {

                            boolean[] columnEditables = new boolean[]{
                                true, false, false
                            };

                            public boolean isCellEditable(int row, int column) {
                                return columnEditables[column];
                            }
                            Class[] columnTypes = new Class[]{
                                Boolean.class, Object.class, Object.class
                            };

                            public Class getColumnClass(int columnIndex) {
                                return columnTypes[columnIndex];
                            }
                        };
                                         
            
                                         try {
						while(whRS.next()){
                                                    boolean isChecked = false;
                                                    String tester = whRS.getString(1);
                                                   for(int x=0; x<=list.size()-1; x++){
                                                       
                                                       // Matching is an exact, untrimmed string compare, so
                                                       // a recorded code and a list code that differ only
                                                       // in padding do not match. The loop stops at the
                                                       // first hit. With an empty record list every row
                                                       // stays unchecked.
                                                       if(tester.equals(list.get(x))){
                                                              
		                                              isChecked=true;
                                                              
                                                              break;
                                                       }else{
                                                           isChecked=false;
                                                         
                                                       }
                                                   }
                                                  
                                                   whereModel.addRow(new Object[]{
                                                            isChecked,
                                                           whRS.getString(2),
                                                            tester
                                            
                                                });
                                                    
                                          	}
                                                } catch (SQLException e1) {
			e1.printStackTrace();
		}
            
               // Every location of the list is here, checked or not.
               map.put("WHEREINSIDE",whereModel );
               
                        }  catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }
                        
         // only the inside locations recorded for the claim
         try {
                                    // Same query as for the table above, run again to build the
                                    // read-only view.
                                    SQL = "SELECT WDLTRA.WDTLNO FROM wdltra,wdtlma WHERE WDLTRA.WDTLNO= WDTLMA.WDTLNO and WDTLMA.WDTLCD = 21 and WDLTRA.WDDLCD=?"
                                            +" and WDLTRA.WDCLNO=?        ";
         
                                        PreparedStatement ps = dbConnect.prepareStatement(SQL);
                                        ps.setString(1, dealercode);
                                        ps.setString(2, claimNo);
				        
                                        ResultSet rsToArray = ps.executeQuery();
                                        ArrayList<String> list = new ArrayList<String>();
                                        while (rsToArray.next()) {
                                        	list.add(rsToArray.getString("WDTLNO"));
                                        }
                                        
                                       ResultSet whRS = getSubLocationList("21","");
                      
                       DefaultTableModel whereModel = new DefaultTableModel(new Object[][]{}, new String[]{"New column", "New column", "New column"}) {

                            boolean[] columnEditables = new boolean[]{
                                true, false, false
                            };

                            public boolean isCellEditable(int row, int column) {
                                return columnEditables[column];
                            }
                            Class[] columnTypes = new Class[]{
                                Boolean.class, Object.class, Object.class
                            };

                            public Class getColumnClass(int columnIndex) {
                                return columnTypes[columnIndex];
                            }
                        };
                                         
            
                                         try {
						while(whRS.next()){
                                                    boolean isChecked = false;
                                                    String tester = whRS.getString(1);
                                                   // Unlike the table above, a row is added only on a
                                                   // match, and its checkbox is always false in this
                                                   // view. There is no break, so a code recorded twice
                                                   // for the claim gives two rows.
                                                   for(int x=0; x<=list.size()-1; x++){
                                                       
                                                       if(tester.equals(list.get(x))){
                                                           
                                                                whereModel.addRow(new Object[]{
                                                            isChecked,
                                                           whRS.getString(2),
                                                            tester
                                            
                                                });
                                                              
                                                       }
                                                   }
                                                    
                                          	}
                                                } catch (SQLException e1) {
			e1.printStackTrace();
		}
            
               // Holds only the recorded inside locations, in the order of the location list
               // rather than the order of the records.
               map.put("WHEREINSIDEVIEW",whereModel );
               
                        }  catch (SQLException ex) {
            Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
        }
                    
                            
                            //Location
          
                try {
                    // wdtlma is joined to filter on WDTLCD 22 and to fetch each recorded
                    // location's description.
                    SQL = "SELECT WDLTRA.WDTLNO, wdtlma.WDLNDS FROM wdltra,wdtlma WHERE WDLTRA.WDTLNO= WDTLMA.WDTLNO and WDTLMA.WDTLCD = 22 and WDLTRA.WDDLCD=? and WDLTRA.WDCLNO=?        ";
                    PreparedStatement ps = dbConnect.prepareStatement(SQL);
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    
                    ArrayList<String> list = new ArrayList<String>();
                    ArrayList<String> list2 = new ArrayList<String>();
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDTLNO"));
                        // list and list2 are filled in step: list holds codes for matching, list2
                        // the descriptions, both in query order.
                        list2.add(rsToArray.getString("WDLNDS"));
                      
                    }
                               
                       // A plain list of description strings, possibly empty, with no group
                       // information.
                       map.put("WHEREOUTSIDELIST",list2);
                    
                    ResultSet rs1 = getSubLocationCode("22");
                    ArrayList<Vector> rootNodes = new ArrayList<Vector>();
                    try {
                        int x = 0;
                        
                        while (rs1.next()) {

                            // One query per group: the items under the group code in column 1 of
                            // rs1. Column 2 of rs1 is the group's title.
                            ResultSet rs2 = getSubLocationList("22",rs1.getString(1));


                            ArrayList<MCheckBoxNode> tempnode = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String tester = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    // Same untrimmed exact match as the inside table.
                                    if(tester.equals(list.get(m))){
                                        isChecked=true;
                                        break;    
                                     }else{
                                        isChecked=false;
                                        
                                     }

                                }
                                // Node arguments in order: trimmed display text, checked flag,
                                // trimmed item code, trimmed group code. Only these stored values
                                // are trimmed; the match above used the raw ones.
                                tempnode.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs1.getString(1).trim()));
                                y++;
                            }
                           // Every group becomes a branch, even one with no items.
                           rootNodes.add(new MNamedVector(rs1.getString(2).trim(), tempnode,8));


                            x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector = new MNamedVector("Root", rootNodes,true);

                    DefaultMutableTreeNode rootWhereOutside = new DefaultMutableTreeNode("root");
                    // createChildren adds each element of rootVector as a child of
                    // rootWhereOutside, so the vector's "Root" name never becomes a node. Each
                    // group vector turns into a branch holding its item nodes.
                    JTree.DynamicUtilTreeNode.createChildren(rootWhereOutside, rootVector);
        
                    map.put("WHEREOUTSIDE",rootWhereOutside);
           
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                             // only the outside locations recorded for the claim
                             try {
                    SQL = "SELECT WDLTRA.WDTLNO FROM wdltra,wdtlma WHERE WDLTRA.WDTLNO= WDTLMA.WDTLNO and WDTLMA.WDTLCD = 22 and WDLTRA.WDDLCD=? and WDLTRA.WDCLNO=?        ";
                    PreparedStatement ps = dbConnect.prepareStatement(SQL);
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDTLNO"));
                        
                    }
                                        
                    ResultSet rs1 = getSubLocationCode("22");
                    ArrayList<Vector> rootNodes = new ArrayList<Vector>();
                    try {
                        int x = 0;
                        
                        while (rs1.next()) {
                            boolean addParent = false;
                            ResultSet rs2 = getSubLocationList("22",rs1.getString(1));


                            ArrayList<MCheckBoxNode> tempnode = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String tester = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(tester.equals(list.get(m))){
                                       
                                        // The node is added unchecked, once per matching record
                                        // with no break, so a duplicated recorded code adds the
                                        // item twice.
                                        tempnode.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs1.getString(1).trim()));
                                         addParent =true;
                                     }
                                  }
                                y++;
                            }
                            // Groups with no recorded item are left out, so an empty record list
                            // gives a tree with only the root.
                            if(addParent)
                           rootNodes.add(new MNamedVector(rs1.getString(2).trim(), tempnode,8));


                            x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector = new MNamedVector("Root", rootNodes,true);

                    DefaultMutableTreeNode rootWhereOutside = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootWhereOutside, rootVector);
        
                    map.put("WHEREOUTSIDEVIEW",rootWhereOutside);
           
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
            
                //defect what
                  String defectN = defectNumber;
                  
                  // The defect tree comes from the full defect list with only the passed defect
                  // checked; none of the claim's records are read here.
                  ResultSet rs1 = getDefectTypes();
                    ArrayList<Vector> rootNodes = new ArrayList<Vector>();
                    try {
                        int x = 0;
                        while (rs1.next()) {

                            ResultSet rs2 = getDefectList(rs1.getString(1));


                            ArrayList<MCheckBoxNode> tempnode = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            while (rs2.next()) {
                                boolean isChecked = false;
                                // Only the list code is trimmed here. defectN is compared exactly
                                // as passed, so it must carry no padding to match. Every item
                                // whose code equals defectN is checked, in each defect group where
                                // it appears.
                                String tester = rs2.getString(1).trim();
                                
                                if (tester.equals(defectN)) {
                                    isChecked = true;
                                }
                                else{
                                    isChecked = false;
                                }

                                tempnode.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs1.getString(1).trim()));
                                y++;
                          }
                          rootNodes.add(new MNamedVector(rs1.getString(2).trim(), tempnode,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector = new MNamedVector("Root", rootNodes,true);

                    DefaultMutableTreeNode rootWhat = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootWhat, rootVector);
                      // Stored even when reading stops partway, holding the groups read so far.
                      map.put("WHAT",rootWhat);
                    
                   //States
                   
                   try {
                    SQL = "SELECT WDPTRA.WDPSNO , wdpsma.WDPNDS FROM wdptra , wdpsma WHERE WDPTRA.WDPSNO=  WDPSMA.WDPSNO and WDPTRA.WDDLCD =?" + 
                    " and WDPTRA.WDCLNO =?       ";
                    PreparedStatement ps = dbConnect.prepareStatement(SQL);
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    ArrayList<String> list2 = new ArrayList<String>();
                    while (rsToArray.next()) {
                        // Parallel lists as in the location section: codes for matching,
                        // descriptions for WHENLIST.
                        list.add(rsToArray.getString("WDPSNO"));
                        list2.add(rsToArray.getString("WDPNDS"));
                        
                    }
                         map.put("WHENLIST",list2);
                         
                        //all states 
                        ResultSet rs11 = getStateCode();
                    ArrayList<Vector> rootNodes1 = new ArrayList<Vector>();
                    try {
                        int x = 0;
                        while (rs11.next()) {

                            // Same group-then-items pattern as the outside locations, with the
                            // state groups from getStateCode.
                            ResultSet rs2 = getStateList(rs11.getString(1));


                            ArrayList<MCheckBoxNode> tempnode = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String tester = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(tester.equals(list.get(m))){
                                        isChecked=true;
                                        break;    
                                     }else{
                                        isChecked=false;
                                        
                                     }

                                }
                                tempnode.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs11.getString(1).trim()));
                                y++;
                          }
                          rootNodes1.add(new MNamedVector(rs11.getString(2).trim(), tempnode,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector1 = new MNamedVector("Root", rootNodes1,true);

                    DefaultMutableTreeNode rootWhen = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootWhen, rootVector1);
                       map.put("WHEN",rootWhen);
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
            
             // only the states recorded for the claim
             try {
                    SQL = "SELECT WDPTRA.WDPSNO  FROM wdptra , wdpsma WHERE WDPTRA.WDPSNO=  WDPSMA.WDPSNO and WDPTRA.WDDLCD =?" + 
                    " and WDPTRA.WDCLNO =?       ";
                    PreparedStatement ps = dbConnect.prepareStatement(SQL);
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDPSNO"));
                        
                    }
                         
                        //all states 
                        ResultSet rs11 = getStateCode();
                    ArrayList<Vector> rootNodes1 = new ArrayList<Vector>();
                    try {
                        int x = 0;
                        while (rs11.next()) {
                              boolean addParent = false;
                            ResultSet rs2 = getStateList(rs11.getString(1));


                            ArrayList<MCheckBoxNode> tempnode = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String tester = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(tester.equals(list.get(m))){
                                        // Read-only view: nodes are unchecked, only recorded
                                        // states are added, and a group appears only if it holds
                                        // at least one.
                                        tempnode.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs11.getString(1).trim()));
                                         addParent =true;
                                     }
                                  }
                                y++;
                          }
                         if(addParent)
                          rootNodes1.add(new MNamedVector(rs11.getString(2).trim(), tempnode,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector1 = new MNamedVector("Root", rootNodes1,true);

                    DefaultMutableTreeNode rootWhen = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootWhen, rootVector1);
                       map.put("WHENVIEW",rootWhen);
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
            
            //How
                    try {
                    SQL = "SELECT WDCTRA.WDVCNO , WDVCMA.WDVNDS FROM wdctra , wdvcma WHERE WDCTRA.WDVCNO=   WDVCMA.WDVCNO and WDCTRA.WDDLCD=?"
                    + " and WDCTRA.WDCLNO=?           ";
                    PreparedStatement ps = dbConnect.prepareStatement(SQL);
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    ArrayList<String> list2 = new ArrayList<String>();
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDVCNO"));
                        list2.add(rsToArray.getString("WDVNDS"));
                        
                    }
                         // Descriptions of the recorded vehicle conditions in query order; the
                         // codes go only into list.
                         map.put("HOWLIST",list2);
                         
                        //all vehicle conditions 
                        ResultSet rs11 = getVehicleConditionCode();
                    ArrayList<Vector> rootNodes1 = new ArrayList<Vector>();
                    try {
                        int x = 0;
                        while (rs11.next()) {

                            ResultSet rs2 = getVehicleConditionList(rs11.getString(1));


                            ArrayList<MCheckBoxNode> tempnode = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String tester = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(tester.equals(list.get(m))){
                                        isChecked=true;
                                        break;    
                                     }else{
                                        isChecked=false;
                                        
                                     }

                                }
                                tempnode.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs11.getString(1).trim()));
                                y++;
                          }
                          rootNodes1.add(new MNamedVector(rs11.getString(2).trim(), tempnode,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector1 = new MNamedVector("Root", rootNodes1,true);

                    DefaultMutableTreeNode rootHow = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootHow, rootVector1);
                       map.put("HOW",rootHow);
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }
                  //How, only the vehicle conditions recorded for the claim
                    try {
                    SQL = "SELECT WDCTRA.WDVCNO FROM wdctra , wdvcma WHERE WDCTRA.WDVCNO=   WDVCMA.WDVCNO and WDCTRA.WDDLCD=?"
                    + " and WDCTRA.WDCLNO=?           ";
                    PreparedStatement ps = dbConnect.prepareStatement(SQL);
                    ps.setString(1, dealercode);
                    ps.setString(2, claimNo);
                    ResultSet rsToArray = ps.executeQuery();
                    ArrayList<String> list = new ArrayList<String>();
                    
                    while (rsToArray.next()) {
                        list.add(rsToArray.getString("WDVCNO"));
                        
                    }
                         
                        //all vehicle conditions 
                        ResultSet rs11 = getVehicleConditionCode();
                    ArrayList<Vector> rootNodes1 = new ArrayList<Vector>();
                    try {
                        int x = 0;
                        while (rs11.next()) {
                              boolean addParent = false;
                            ResultSet rs2 = getVehicleConditionList(rs11.getString(1));


                            ArrayList<MCheckBoxNode> tempnode = new ArrayList<MCheckBoxNode>();
                            int y = 0;
                            while (rs2.next()) {
                                boolean isChecked = false;
                                String tester = rs2.getString(1);
                                for(int m=0; m<=list.size()-1; m++){
                                    if(tester.equals(list.get(m))){
                                         // As in the other views, nodes are added unchecked and
                                         // once per matching record.
                                         tempnode.add(new MCheckBoxNode(rs2.getString(2).trim(), isChecked,rs2.getString(1).trim(),rs11.getString(1).trim()));
                                         addParent=true;  
                                        
                                     }
                                  }
                                y++;
                          }
                          if(addParent)
                           rootNodes1.add(new MNamedVector(rs11.getString(2).trim(), tempnode,8));
                          x++;
                        }
                    } catch (SQLException e) {
                        CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(), Warranty.class.getName(), e);
                    }
                    Vector rootVector1 = new MNamedVector("Root", rootNodes1,true);

                    DefaultMutableTreeNode rootHow = new DefaultMutableTreeNode("root");
                    JTree.DynamicUtilTreeNode.createChildren(rootHow, rootVector1);
                       map.put("HOWVIEW",rootHow);
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Warranty.class.getName()).log(Level.SEVERE, null, ex);
                }

                // Keys that may be present: WHATVIEW, WHATVIEW2, WHEREINSIDE, WHEREINSIDEVIEW,
                // WHEREOUTSIDELIST, WHEREOUTSIDE, WHEREOUTSIDEVIEW, WHAT, WHENLIST, WHEN,
                // WHENVIEW, HOWLIST, HOW, HOWVIEW.
                return map;
    }
    
    
}
