package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsForm extends Form {
  private TextPanel recipientField;
  private TextPanel contentField;
  public SmsForm(Screen parent) {
    super("推荐好友", parent);
    setLayout(new BorderLayout());
    TextItemBase recipientLabel = new TextItemBase("接收人：");
    CommonUtils.setAllColor(recipientLabel, 0x6BC4);
    recipientField = new TextPanel();
    CommonUtils.setAllMargin(recipientField, 0, 10);
    CommonUtils.setAllMargin(recipientLabel, 0, 11);
    recipientField.setConstraints(TextField.NUMERIC);
    recipientField.setEditable(true);
    recipientField.setBordered(true);
    contentField = new TextPanel("用司机秘书，有车一族更省心：全国交通违章查询，最新油价随时掌握，天气与尾号限行贴心提醒，让出行更轻松！\n官方网址：http://www.driverapp.example");
    contentField.setMaxLength(140);
    CommonUtils.setAllMargin(contentField, 0, 10);
    CommonUtils.setAllPadding(contentField, 0, 6);
    Container recipientRow = new Container(new BorderLayout());
    recipientRow.add("West", recipientLabel);
    recipientRow.add("Center", recipientField);
    add("North", recipientRow);
    add("Center", contentField);
    // handleCommand treats id 2 as back and id 1 as send.
    addCommand(new Button("返回", 2));
    addCommand(new Button("发送", 1));
  }
  protected final void handleCommand(Button command) {
    if (command.getId() == 2) {
      parentScreen.back();
      return;
    }
    if (command.getId() == 1) {
      if (CommonUtils.isBlank(recipientField.getText())) {
        CommonUtils.showAlert("接收人号码不能为空！");
        return;
      }
      if (CommonUtils.isBlank(contentField.getText())) {
        CommonUtils.showAlert("短信内容不能为空！");
        return;
      }
      // Sending runs on a new thread, so the connection work does not run inside command handling.
      new SmsSendThread(this).start();
    }
  }
  static void sendSms(SmsForm form) {
    MessageConnection connection = null;
    try {
      connection = (MessageConnection)Connector.open(new StringBuffer().append("sms://").append(form.recipientField.getText()).toString());

      TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
      message.setPayloadText(form.contentField.getText());
      connection.send(message);
      CommonUtils.showMessageDialog("短信发送成功！");
      // Goes back only after a successful send; on failure the form stays open with its text.
      form.parentScreen.back();
    } catch (Exception e) {
      e.printStackTrace();
      CommonUtils.showAlert("短信发送失败！");
    } finally {
      // Runs after both success and failure, and is passed null if open failed.
      CommonUtils.closeQuietly(connection);
    }
  }
}
