/*
 * Table cell editor that builds a fresh MyPanel around the cell's text each time editing starts
 * and returns that panel's text as the edited value.
 */
package ph.lannovel.lang;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class MTextFieldCellEditor extends AbstractCellEditor implements TableCellEditor{

    MyPanel component;

          @Override
            public boolean stopCellEditing()
            {
                return super.stopCellEditing();
            }

            @Override
            public Component getTableCellEditorComponent(
                    JTable table,Object value,boolean isSelected,int row,int column)
            {
                // A null cell value throws on toString and is caught, so it is edited as an empty
                // string.
                String val = "";
                try {
                    val = value.toString();
                } catch (Exception e) {
                }
                component = new MyPanel(isSelected,val);
                return component;
            }

           

            @Override
            public boolean isCellEditable(EventObject evt)
            {
                //Start editing after one click
                if (evt != null && evt instanceof MouseEvent)
                {
                    int clickCount = 1;
                    // A single click is enough to start editing; non-mouse events, and a null
                    // event, always allow editing.
                    return ((MouseEvent)evt).getClickCount()>= clickCount;
                }
                return true;
            }

            @Override
            public Object getCellEditorValue()
            {
                // Reads the panel from the most recent getTableCellEditorComponent call; that call
                // must come first, or component is still null.
                return component.getText();
            }

}
