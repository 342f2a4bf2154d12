/*
 * Editor panel holding one centered text field that is filled with the cell's text, passed to
 * Utilities.toUpper, and focused when the cell is selected.
 */
package ph.lannovel.lang;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ph.lannovel.util.Utilities;

class MyPanel extends JPanel
        {
            JTextField field;
            JTextField field1;
            JButton button1;

            public MyPanel(boolean isSelected,String val)
            {
                // With a nonzero row count, GridLayout ignores the column count, so the single
                // field fills the whole panel.
                setLayout(new GridLayout(1, 3));
                field = new JTextField(val);
                field.setSelectedTextColor(Color.white);
                Utilities.toUpper(field);
                field.setHorizontalAlignment(JTextField.CENTER);
                add(field);
                
               
                if(isSelected){
                    // The focus request is deferred until after the current event, by which time
                    // JTable has added the returned panel and the field can take focus.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                         
                            field.requestFocus();
                       
                        }
                    });
                }
            }


            public Object getText()
            {
                // Returns the field's String typed as Object, which the cell editor hands back as
                // the cell value.
                return field.getText();
            }

}
