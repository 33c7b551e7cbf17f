package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Form that sends the preset recommendation text by SMS to a number the user types.
 */
public final class SmsForm extends Form {
  private TextPanel recipientField;
  private TextPanel contentField;
  public SmsForm(Screen parentCommandable) {
    super("推荐好友", parentCommandable);
    setLayout(new BorderLayout());
    TextItemBase localTextItemBase = new TextItemBase("接收人：");
    CommonUtils.clearAllEntries(localTextItemBase, 27588);
    recipientField = new TextPanel();
    CommonUtils.setAllRange(recipientField, 0, 10);
    CommonUtils.setAllRange(localTextItemBase, 0, 11);
    recipientField.setConstraints(2);
    recipientField.setEditable(true);
    recipientField.setBordered(true);
    contentField = new TextPanel("用司机秘书，有车一族更省心：全国交通违章查询，最新油价随时掌握，天气与尾号限行贴心提醒，让出行更轻松！\n官方网址：http://www.driverapp.example");
    contentField.setMaxLength(140);
    CommonUtils.setAllRange(contentField, 0, 10);
    CommonUtils.setAllPair(contentField, 0, 6);
    Component2 localCompositeTextItem = new Component2(new BorderLayout());
    localCompositeTextItem.add("West", localTextItemBase);
    localCompositeTextItem.add("Center", recipientField);
    add("North", localCompositeTextItem);
    add("Center", contentField);
    addCommand(new Button("返回", 2));
    addCommand(new Button("发送", 1));
  }
  /**
   * Id 2 goes back. Id 1 checks both fields before sending. Other ids are ignored.
   */
  protected final void handleCommand(Button paramCommand) {
    if (paramCommand.getId() == 2) {
      parentScreen.back();
      return;
    }
    if (paramCommand.getId() == 1) {
      if (CommonUtils.isBlank(recipientField.getText())) {
        CommonUtils.showAlert("接收人号码不能为空！");
        return;
      }
      if (CommonUtils.isBlank(contentField.getText())) {
        CommonUtils.showAlert("短信内容不能为空！");
        return;
      }
      // MessageConnection.send blocks until it is done, so sending runs on its own thread.
      new SmsSendThread(this).start();
    }
  }
  static void sendSms(SmsForm form) {
    MessageConnection localMessageConnection = null;
    try {
      TextMessage localTextMessage = null;
      localMessageConnection = (MessageConnection)Connector.open(new StringBuffer().append("sms://").append(form.recipientField.getText()).toString());

      localTextMessage = (TextMessage)localMessageConnection.newMessage("text");
      localTextMessage.setPayloadText(form.contentField.getText());
      localMessageConnection.send(localTextMessage);
      CommonUtils.showMessageDialog("短信发送成功！");
      // Goes back to the parent only after a successful send.
      form.parentScreen.back();
    } catch (Exception localException) {
      localException.printStackTrace();
      CommonUtils.showAlert("短信发送失败！");
    } finally {
      CommonUtils.closeQuietly(localMessageConnection);
    }
  }
}
